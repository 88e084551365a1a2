package com.bravano.app.catalog

import com.bravano.app.model.ScreenSpec
import com.bravano.app.model.UserRole

/**
 * This is a fixed catalogue of screen specifications, one list per user role, plus a combined view
 * and lookup by id. As a Kotlin object, it is created once on first access, and JVM class
 * initialisation guards that creation. All entries are built at that moment. Nothing here changes
 * afterwards, so the catalogue holds static definitions, not per-user state.
 */
object ScreenCatalog {
    /**
     * Each entry is given positionally in this order: a code, a screen title, a one-line purpose,
     * the elements the screen shows, the actions it offers, and a rule sentence. Because the
     * arguments are positional, swapping two string or list arguments still compiles, so new
     * entries must follow this order exactly. Every parent screen repeats the same rule text: only
     * children and data the authenticated parent may see are shown. The catalogue only records
     * this rule. Filtering by parent has to happen wherever the screen data is loaded. Codes run
     * P-01 to P-16 with no gaps.
     */
    val parent: List<ScreenSpec> = listOf(
        ScreenSpec("P-01", "Accueil / Tableau de bord", "Vue synthétique de tous les enfants, abonnements, alertes et activités récentes.", listOf("Cartes enfants","Progression","Dernière activité","Alertes","Raccourcis","Statut abonnement"), listOf("Ouvrir un enfant","Consulter rapport","Payer","Modifier préférences","Contacter support"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-02", "Mes enfants", "Lister, ajouter et administrer les profils enfants.", listOf("Photo","Nom","Âge","Classe","ID élève","Appareil","Abonnement","Progression"), listOf("Ajouter","Ouvrir","Modifier les données autorisées","Réinitialiser le code","Gérer l’appareil"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-03", "Création d’un enfant", "Créer un profil rattaché au parent.", listOf("Identité minimale","Prénom d’usage","Date ou âge","Classe","Photo facultative","Langue","Besoins initiaux"), listOf("Valider","Corriger","Abandonner","Lancer l’abonnement"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-04", "Fiche enfant", "Afficher la vue complète d’un enfant.", listOf("Résumé","Routine","Matières","Travaux","Concentration","Rapports","Abonnement","Appareil"), listOf("Voir le détail","Écouter les travaux","Programmer le suivi","Renouveler"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-05", "Activité en temps réel", "Montrer l’activité en cours lorsque la fonction est activée et autorisée.", listOf("Module actif","Durée","Étape","Statut de connexion","Demande éventuelle d’observation"), listOf("Observer selon permission","Envoyer un encouragement","Quitter"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-06", "Rapports et bulletins", "Présenter l’évolution de manière compréhensible.", listOf("Compétences","Tendances","Difficultés","Remédiations","Temps","Concentration","Recommandations"), listOf("Télécharger","Partager de manière contrôlée","Commenter","Demander de l’aide"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-07", "Travaux et productions", "Consulter lectures, dictées, calligraphies, enregistrements et exercices.", listOf("Date","Consigne","Résultat","Correction","Audio ou image","Progression associée"), listOf("Écouter","Valider lorsque prévu","Laisser un retour","Demander une révision"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-08", "Abonnements par enfant", "Gérer chaque abonnement séparément.", listOf("Formule Basique","Prix 5 000 FC/mois","Échéance","Canal","Historique"), listOf("Souscrire","Renouveler","Consulter la preuve","Signaler un incident"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-09", "Paiement", "Initier un paiement par canal autorisé.", listOf("Enfant concerné","Montant","Canal Google Play ou API TETH","État de la transaction"), listOf("Payer","Annuler avant confirmation","Réessayer","Télécharger le reçu"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-10", "Appareils autorisés", "Afficher l’appareil actif de chaque enfant.", listOf("Identifiant appareil","Date d’activation","Dernière connexion","Statut"), listOf("Demander un remplacement","Révoquer selon procédure","Voir l’historique"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-11", "Préférences de suivi", "Définir la fréquence des rapports et alertes.", listOf("Rapport quotidien ou hebdomadaire","Seuil d’inactivité","Alertes de concentration","Canaux"), listOf("Enregistrer","Rétablir les valeurs par défaut","Tester la notification"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-12", "Bibliothèque familiale", "Voir les lectures et recommandations.", listOf("Livres disponibles","Livres lus","Livres en cours","Rapports de lecture","Contrôle parental"), listOf("Ouvrir","Assigner","Écouter","Consulter le rapport"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-13", "Séances avec tuteur", "Gérer la séance hebdomadaire prévue.", listOf("Calendrier","Objectifs","Lien","Historique","Compte rendu"), listOf("Rejoindre","Reprogrammer selon les règles","Consulter le compte rendu"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-14", "Messages et notifications", "Centraliser les communications utiles.", listOf("Notifications système","Pédagogie","Support","Rappels"), listOf("Lire","Marquer","Répondre si autorisé","Filtrer"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-15", "Compte et sécurité", "Gérer les coordonnées, la sécurité et les consentements.", listOf("Téléphone","E-mail","Mot de passe","Sessions","Consentements","Confidentialité"), listOf("Modifier","Déconnecter les sessions","Exporter les données","Demander la fermeture"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié."),
        ScreenSpec("P-16", "Aide et support", "Résoudre les problèmes.", listOf("FAQ","Diagnostic","Tickets","Pièces jointes","Suivi"), listOf("Créer un ticket","Joindre une preuve","Répondre","Clôturer"), "L’écran ne doit afficher que les enfants et les données autorisés au parent authentifié.")
    )
    /**
     * Child screens use the E prefix, E-01 to E-22. Every one carries the same rule: no financial
     * reward, no humiliating message, and no data loss on a connection cut. Several entries (E-01,
     * E-05) list an offline status among their elements, which matches that rule. The arrow text
     * in E-04 is one display string, not a list of separate elements.
     */
    val child: List<ScreenSpec> = listOf(
        ScreenSpec("E-01", "Connexion enfant", "Accéder par identifiant unique et code géré par le parent.", listOf("Identifiant","Code","Choix éventuel du profil local","Statut hors ligne"), listOf("Se connecter","Demander de l’aide au parent"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-02", "Accueil personnalisé", "Présenter la routine sans surcharge.", listOf("Prénom","Mission actuelle","Progression","Mots du jour","Véhicule","Temps","Guide"), listOf("Continuer","Ouvrir la carte","Écouter la consigne"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-03", "Routine du jour", "Orchestrer une leçon de français, mathématiques, lecture, dictée et Eppel selon le PCP.", listOf("Séquence mixée","Pauses","État","Durée","Encouragements"), listOf("Commencer","Reprendre","Pause encadrée","Terminer"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-04", "Carte des apprentissages", "Visualiser le chemin positif de progression.", listOf("Piéton → rollers → trottinette → vélo → étapes supérieures","Zones à renforcer","Acquis"), listOf("Ouvrir une mission","Voir l’explication","Revenir"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-05", "Mes leçons", "Accéder aux leçons prévues.", listOf("Matière","Objectif","Durée","Prérequis","État hors ligne"), listOf("Démarrer","Reprendre","Écouter","Télécharger si autorisé"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-06", "Eppel", "Épeler des mots adaptés à l’âge et au niveau.", listOf("Mot audio ou illustré","Zone de saisie ou voix","Lettres","Signification","Répétition","Erreur : indice positif sans signal sonore négatif","Réussite : applaudissements courts"), listOf("Écouter","Épeler","Corriger","Demander un indice"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-07", "Mes mots / vocabulaire", "Apprendre au moins dix mots par jour avec leur signification.", listOf("Mot","Audio FR/EN","Image","Définition","Exemples","État de maîtrise"), listOf("Écouter","Répéter","Épeler","Utiliser dans une phrase"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-08", "Lecture guidée", "Lire à tour de rôle avec le système ou le parent.", listOf("Texte","Audio","Suivi mot à mot","Questions","Chronomètre discret"), listOf("Lire","Écouter","Reprendre","Répondre","Demander le sens"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-09", "Correcteur de lecture orale", "Analyser omissions, substitutions, hésitations, rythme et prosodie.", listOf("Transcription alignée","Segments à reprendre","Score non humiliant"), listOf("Réécouter","Répéter une phrase","Accepter la correction"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-10", "Dictée", "Transformer un audio en production écrite puis correction.", listOf("Audio segmenté","Éditeur","Relecture","Erreurs","Explications"), listOf("Écouter","Écrire","Relire","Soumettre","Corriger"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-11", "Calligraphie", "Apprendre le tracé et la forme des lettres ou mots.", listOf("Modèle","Lignes","Trajectoire","Pression si matériel compatible","Animation"), listOf("Tracer","Effacer","Recommencer","Envoyer"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-12", "Mathématiques", "Apprendre calcul, problèmes, conversions, fractions et géométrie.", listOf("Leçon","Manipulation","Exercice","Aide graduée","Correction"), listOf("Répondre","Manipuler","Demander un indice","Revoir la méthode"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-13", "Anglais", "Construire Pré-A1 vers A1 avec écoute, vocabulaire et conversation.", listOf("Audio","Images","Phrases","Reconnaissance","Conversation du soir"), listOf("Écouter","Répéter","Associer","Parler"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-14", "Informatique", "Apprendre les fondamentaux adaptés à l’âge.", listOf("Composants","Usage sûr","Logique","Clavier","Fichiers"), listOf("Explorer une simulation","Répondre","Pratiquer"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-15", "Bibliothèque", "Lire ou écouter des livres autorisés.", listOf("Catalogue","Âge","Langue","Téléchargement","Progression","Compréhension"), listOf("Ouvrir","Télécharger","Écouter","Reprendre","Terminer"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-16", "Rapport de lecture", "Mesurer la lecture et la compréhension par livre.", listOf("Pages","Durée","Hésitations","Résumé","Questions","Nouveaux mots"), listOf("Répondre","Enregistrer un résumé","Revoir les passages"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-17", "Webradio éducative", "Écouter émissions, compétitions de lecture et conversations anglaises.", listOf("Programme","Direct","Replay","Activité associée"), listOf("Écouter","Participer selon autorisation","Répondre"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-18", "Salon d’éloquence", "Préparer un texte, faire jusqu’à trois reprises et publier avec validation parentale.", listOf("Texte","Essais audio ou vidéo","Conseils","Statut de validation"), listOf("Enregistrer","Comparer","Soumettre au parent","Publier si validé"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-19", "Évaluations et drills", "Vérifier l’acquisition sans casser la progression.", listOf("Consignes","Questions","Temps adapté","Reprise","Résultat"), listOf("Commencer","Répondre","Terminer","Revoir"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-20", "Mes progrès", "Afficher les compétences et la tendance.", listOf("Acquis","En cours","À renforcer","Véhicule","Routine"), listOf("Ouvrir le détail","Revoir une mission"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-21", "Messages", "Communiquer de manière sécurisée avec les interlocuteurs autorisés.", listOf("Liste","Conversation","Pièces autorisées","Statut"), listOf("Lire","Répondre","Appel ou visio si activé"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure."),
        ScreenSpec("E-22", "Paramètres accessibles", "Proposer des réglages adaptés à l’enfant.", listOf("Volume","Vitesse audio","Taille du texte","Langue","Accessibilité"), listOf("Modifier les paramètres non sensibles"), "Aucune récompense financière, aucun message humiliant et aucune perte de données lors d’une coupure.")
    )
    /**
     * Agent screens run and share one rule. The agent does not receive money, does
     * not see detailed teaching results, and does not create the child profile directly. This
     * matches A-02, which only creates the parent account, and A-04, whose child reference is
     * pseudonymised. Any screen added here should not list child learning data or payment
     * collection among its elements or actions.
     */
    val agent: List<ScreenSpec> = listOf(
        ScreenSpec("A-01", "Connexion et statut", "Authentifier l’agent et afficher son statut.", listOf("ID agent","État","Zone","Alertes","Documents"), listOf("Se connecter","Consulter le profil"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant."),
        ScreenSpec("A-02", "Inscription d’un parent", "Créer uniquement le compte parent avec attribution agent.", listOf("Coordonnées parent","Consentement","Identifiant agent injecté","Preuve"), listOf("Créer","Envoyer l’accès","Corriger avant validation"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant."),
        ScreenSpec("A-03", "Portefeuille de comptes attribués", "Suivre les parents inscrits sans données pédagogiques enfant.", listOf("Parent","Date","Nombre de profils","État abonnement agrégé","Renouvellement"), listOf("Filtrer","Relancer","Ouvrir la fiche commerciale"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant."),
        ScreenSpec("A-04", "Abonnements et renouvellements", "Distinguer première souscription, abonnement actif et renouvellement.", listOf("Enfant pseudonymisé ou référence","Période","Canal","Statut","Attribution"), listOf("Accompagner le paiement","Constater la confirmation serveur"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant."),
        ScreenSpec("A-05", "Commissions", "Montrer la pondération transparente.", listOf("Événement","Base","Type","Taux ou poids","État","Période"), listOf("Consulter","Exporter le relevé","Contester"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant."),
        ScreenSpec("A-06", "Support commercial", "Créer un dossier sans manipuler l’argent.", listOf("Catégorie","Parent","Transaction","Description","Preuve"), listOf("Ouvrir un ticket","Suivre","Compléter"), "L’agent ne reçoit pas l’argent, ne voit pas les résultats pédagogiques détaillés et ne crée pas directement le profil enfant.")
    )
    /**
     * Admin screens use the D prefix, D-01 to D-18. Each states that any sensitive action is
     * authorised by role and written to an audit log. That is a requirement carried as text.
     * Nothing in this catalogue enforces it. D-18 lists prices among its configurable values,
     * while P-08 shows a price as fixed display text. A price change made through settings would
     * therefore not update that string.
     */
    val admin: List<ScreenSpec> = listOf(
        ScreenSpec("D-01", "Tableau de bord", "Suivre activité, abonnements, incidents, pédagogie et infrastructure.", listOf("KPI temps réel","Alertes","Synchronisations","Contenus","Paiements"), listOf("Filtrer","Approfondir","Acquitter une alerte"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-02", "Parents et enfants", "Administrer les comptes avec traçabilité.", listOf("Identité","Profils","Abonnements","Appareils","Statuts","Historique"), listOf("Suspendre","Réactiver","Corriger selon permission","Exporter"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-03", "Appareils", "Gérer les autorisations et remplacements.", listOf("Empreinte","Profil","Activation","Dernière connexion","Jeton"), listOf("Révoquer","Autoriser un remplacement","Voir le journal"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-04", "Abonnements", "Contrôler l’état réel par enfant.", listOf("Canal","Période","Reçu","État","Webhook","Anomalie"), listOf("Réconcilier","Prolonger sur justification","Annuler selon les règles"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-05", "Paiements", "Suivre Google Play et API TETH.", listOf("Transaction","Parent","Enfant","Montant","Canal","Statut","Preuve"), listOf("Rapprocher","Marquer un incident","Lancer une procédure autorisée"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-06", "Agents commerciaux", "Gérer les profils, attributions et performances.", listOf("Agent","Comptes parents","Inscriptions","Abonnements","Renouvellements","Commissions"), listOf("Activer","Suspendre","Auditer","Exporter"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-07", "Programmes scolaires", "Structurer pays, classe, matière, objectifs et prérequis.", listOf("Version","Source","Période","Statut de validation"), listOf("Créer","Versionner","Publier","Retirer"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-08", "Compilateur de connaissances", "Transformer les sources autorisées en objets pédagogiques.", listOf("Sources","Extraction","Notions","Exemples","Erreurs","Remédiations","Évaluations"), listOf("Importer","Auditer","Valider","Publier"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-09", "Contenus pédagogiques", "Gérer leçons, exercices, audios, images et corrigés.", listOf("Métadonnées","Droits","Niveau","Langue","Version","Qualité"), listOf("Créer","Modifier","Tester","Publier","Archiver"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-10", "Bibliothèque", "Administrer les ouvrages et licences.", listOf("Titre","Auteur","Source","Droits","Âge","Langue","Format","Fichier"), listOf("Importer","Retirer","Assigner","Suivre la lecture agrégée"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-11", "Webradio", "Programmer les émissions et la participation.", listOf("Grille","Animateur","Contenu","Droits","Replay","Modération"), listOf("Planifier","Démarrer","Arrêter","Publier le replay"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-12", "Suivi pédagogique", "Observer les cohortes et les cas nécessitant une intervention.", listOf("Compétences","Concentration","Inactivité","Anomalies","Recommandations"), listOf("Affecter une action","Envoyer un conseil","Planifier un tuteur"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-13", "Tuteurs et séances", "Gérer les séances hebdomadaires.", listOf("Tuteur","Enfants","Objectifs","Créneau","Compte rendu"), listOf("Planifier","Affecter","Reprogrammer","Clôturer"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-14", "Communications", "Gérer messages, notifications et campagnes pédagogiques.", listOf("Audience","Canal","Modèle","Statut","Consentement"), listOf("Rédiger","Tester","Envoyer","Annuler une programmation"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-15", "Support", "Traiter les tickets.", listOf("Parent","Enfant","Catégorie","Priorité","Historique","Pièces"), listOf("Assigner","Répondre","Escalader","Clôturer"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-16", "Rapports et statistiques", "Produire des indicateurs agrégés.", listOf("Usage","Progression","Rétention","Abonnements","Qualité","Contenu"), listOf("Filtrer","Exporter","Planifier un rapport"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-17", "Sécurité et audit", "Contrôler les actions sensibles.", listOf("Connexion","Export","Modification","Appareil","Paiement","Contenu"), listOf("Rechercher","Signaler","Verrouiller","Exporter une preuve"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable."),
        ScreenSpec("D-18", "Paramètres", "Gérer les valeurs configurables.", listOf("Prix","Durées","Seuils","Langues","Notifications","Versions toolbox"), listOf("Modifier avec double validation","Restaurer la valeur précédente"), "Toute action sensible est autorisée par rôle et inscrite dans un journal d’audit inviolable.")
    )
    /**
     * Concatenation keeps declaration order: the 16 parent screens, then 22 child, 6 agent and 18
     * admin, for 62 entries in total. Object properties are initialised top to bottom, so this
     * line must stay below the four lists. Moved above them, it would read lists that are not yet
     * set and fail when the object first loads. The sum is built once, so these lists must keep
     * their final contents from the start.
     */
    val all = parent + child + agent + admin
    /**
     * This `when` is used as a value over an enum and has no `else`, so it must cover every
     * UserRole. Adding a role stops compilation here until it gets its own list, instead of
     * silently falling back to another role's screens. Each call returns the same shared list
     * instance, not a copy. The List type is read-only, so callers cannot change the catalogue
     * through it.
     */
    fun forRole(role: UserRole) = when (role) {
        UserRole.PARENT -> parent; UserRole.CHILD -> child; UserRole.AGENT -> agent; UserRole.ADMIN -> admin
    }
    /**
     * This is a linear scan over all 62 entries. It is an exact, case-sensitive match, so "P-1" or
     * "p-01" finds nothing. An unknown or empty id returns null rather than throwing, and callers
     * must handle that. If two screens ever shared an id, the one earlier in `all` would win, so a
     * parent screen would hide an admin screen with the same code. The role prefixes (P, E, A, D)
     * currently keep every id unique. Any new screen should keep its list's prefix and the next
     * free number to preserve that.
     */
    fun find(id: String) = all.firstOrNull { it.id == id }
}
